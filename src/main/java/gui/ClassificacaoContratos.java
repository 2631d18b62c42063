/*
 * Window for browsing contracts by classification and drilling down into their monthly spending.
 * The two upper tables list contracts from Contrato.getClassificacao, loaded once when the tables
 * are built: true fills the non-deficit table and false fills the deficit one. Selecting a row in
 * either table stores its CPF and contract number in the shared fields cpf and numero, fills the
 * month table from Contrato.getClassificacaoMensal, clears the selection of the other contract
 * table and empties the detail table. Selecting a month then fills the detail table from
 * Execucaoservico.getExecucoesservicoMensal, using the stored keys with the chosen year and month.
 */
package gui;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import logic.Contrato;
import logic.Execucaoservico;

public class ClassificacaoContratos extends JFrame {

	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	
	private JLabel jlblContratos = null;
	
	private JScrollPane jscpClassificacao = null;
	private JTable jtblClassificacao = null;
	
	private JButton jbtnFechar = null;
				
	/**
	 * Rows of the contract table built last. Each classification table builder reassigns this
	 * field, and the non-deficit table is built first, so after construction it refers to the list
	 * fetched with false.
	 */
	private Vector classificacao;
	/**
	 * Month rows for the selected contract, replaced on every contract selection.
	 */
	private Vector consultamensal;
	/**
	 * Service execution rows for the selected month, replaced on every month selection.
	 */
	private Vector consultamensaldetalhe;
	
	private JScrollPane jscpClassificacaoDeficitaria = null;
	private JTable jtblClassificacaoDeficitaria = null;
	
	private JLabel jlblClassificacao = null;
	private JScrollPane jscpConsultaMes = null;
	private JTable jtblConsultaMes = null;
	private JLabel jlblConsultaMes = null;
	private JScrollPane jscpConsultaMesDetalhe = null;
	private JTable jtblConsultaMesDetalhe = null;
	
	/**
	 * Keys of the most recently selected contract. Both contract listeners write them and the
	 * month listener reads them, so a detail query always uses the contract whose months are on
	 * screen.
	 */
	private String cpf = null;	
	private String numero = null;
	private JLabel jlblDetalheGasto = null;

	/**
	 * This is the default constructor
	 */
	public ClassificacaoContratos() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
        this.setSize(802, 627);
        this.setContentPane(getJContentPane());
        this.setTitle("Classificação de contratos");
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jlblDetalheGasto = new JLabel();
			jlblDetalheGasto.setBounds(new Rectangle(240, 340, 139, 23));
			jlblDetalheGasto.setText("Detalhe gasto no mês:");
			jlblConsultaMes = new JLabel();
			jlblConsultaMes.setBounds(new Rectangle(22, 341, 149, 23));
			jlblConsultaMes.setText("Valor gasto por mês:");
			jlblClassificacao = new JLabel();
			jlblClassificacao.setBounds(new Rectangle(20, 179, 149, 20));
			jlblClassificacao.setText("Contratos deficitários:");
			jlblContratos = new JLabel();
			jlblContratos.setBounds(new Rectangle(20, 23, 189, 21));
			jlblContratos.setText("Contratos não deficitários:");
			jContentPane = new JPanel();
			// With no layout manager, each component is placed only by its own setBounds in
			// pixels. A component added without bounds stays at zero size and never shows, and
			// resizing the frame moves nothing.
			jContentPane.setLayout(null);
			jContentPane.add(jlblContratos, null);
			// The contract tables' listeners use the month and detail tables, which are built
			// further down. This is harmless because no selection event can arrive before the
			// constructor returns.
			jContentPane.add(getJscpClassificacao(), null);
			jContentPane.add(getJbtnFechar(), null);
			jContentPane.add(getJscpClassificacaoDeficitaria(), null);
			jContentPane.add(jlblClassificacao, null);
			jContentPane.add(getJscpConsultaMes(), null);
			jContentPane.add(jlblConsultaMes, null);
			jContentPane.add(getJscpConsultaMesDetalhe(), null);
			jContentPane.add(jlblDetalheGasto, null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jscpClassificacao	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscpClassificacao() {
		if (jscpClassificacao == null) {
			jscpClassificacao = new JScrollPane();
			jscpClassificacao.setBounds(new Rectangle(20, 45, 750, 120));
			jscpClassificacao.setViewportView(getJtblClassificacao());
		}
		return jscpClassificacao;
	}

	/**
	 * This method initializes jtblClassificacao	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJtblClassificacao() {
		if (jtblClassificacao == null) {
		
			// Contratos nao deficitarios
			Vector nomeColunas = new Vector(5);
			// The listener reads index 0 as the CPF and index 1 as the contract number, and casts
			// both to String, so rows from getClassificacao must hold Strings in those two
			// positions.
			nomeColunas.addElement("CPF");
			nomeColunas.addElement("Contrato");
			nomeColunas.addElement("Validade");
			nomeColunas.addElement("Beneficiario");
			nomeColunas.addElement("Mensalidade");
			nomeColunas.addElement("Total");
			// Fetched only here. The table is never refreshed afterwards, so data loaded while the
			// window is open appears only in a newly opened window.
			classificacao = Contrato.getClassificacao(true);
				
			// permite editar as celdas
			DefaultTableModel modeloClassificacao = new DefaultTableModel(classificacao, nomeColunas);
			jtblClassificacao = new JTable(modeloClassificacao);
			
			//habilito só 1 simples seleçao
			jtblClassificacao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
			ListSelectionModel rowSM = jtblClassificacao.getSelectionModel();
			rowSM.addListSelectionListener( new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					    //Ignore extra messages.
					    if (e.getValueIsAdjusting()) return;
					    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					    // Calling clearSelection on this table from the other contract table also
					    // lands here, but with an empty selection. It then does nothing, so the
					    // two tables never reset each other in a loop.
					    if (!lsm.isSelectionEmpty()) {
					        // With single selection, the minimum index is the one selected row,
					        // and it is passed straight to getValueAt.
					        int selectedRow = lsm.getMinSelectionIndex();
					        // A row whose first two cells hold something other than a String
					        // throws ClassCastException here.
					        cpf = (String)jtblClassificacao.getValueAt(selectedRow,0);
					        numero = (String)jtblClassificacao.getValueAt(selectedRow,1);

					        // construyo
							Vector nomeConsultamensal = new Vector(3);
							nomeConsultamensal.addElement("Año");
							nomeConsultamensal.addElement("Mes");
							nomeConsultamensal.addElement("Total");
					        // Rows are expected in the order year, month, total to match the three
					        // headers. The month listener reads the year and month back as
					        // Strings.
					        consultamensal = Contrato.getClassificacaoMensal(cpf,numero);
					        DefaultTableModel modeloConsultamensal = new DefaultTableModel(consultamensal, nomeConsultamensal);
					        // setModel keeps the table's selection model, so the month listener
					        // registered in getJtblConsultaMes stays attached across contract
					        // changes.
					        jtblConsultaMes.setModel(modeloConsultamensal);
					        // Keeps only one contract highlighted across both tables, matching the
					        // single cpf and numero pair held in the fields.
					        jtblClassificacaoDeficitaria.clearSelection();
					        // The detail rows belonged to a month of the previous contract, so an
					        // empty model is shown until a month is chosen.
					        jtblConsultaMesDetalhe.setModel(new DefaultTableModel());
					    }
				}
			});
		}
		return jtblClassificacao;
	}

	/**
	 * This method initializes jbtnFechar	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJbtnFechar() {
		if (jbtnFechar == null) {
			jbtnFechar = new JButton();
			jbtnFechar.setBounds(new Rectangle(670, 551, 98, 25));
			jbtnFechar.setText("Fechar");
			jbtnFechar.addActionListener(new ActionListener() { 
				public void actionPerformed(ActionEvent e) {    
					// dispose closes only this window; the main window and any other open windows
					// stay up.
					dispose();
				}
			});
		}
		return jbtnFechar;
	}

	/**
	 * This method initializes jscpClassificacaoDeficitaria	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscpClassificacaoDeficitaria() {
		if (jscpClassificacaoDeficitaria == null) {
			jscpClassificacaoDeficitaria = new JScrollPane();
			jscpClassificacaoDeficitaria.setBounds(new Rectangle(20, 200, 750, 120));
			jscpClassificacaoDeficitaria.setViewportView(getJtblClassificacaoDeficitaria());
		}
		return jscpClassificacaoDeficitaria;
	}

	/**
	 * This method initializes jtblClassificacaoDeficitaria	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJtblClassificacaoDeficitaria() {
		if (jtblClassificacaoDeficitaria == null) {
		
			// Contratos deficitarios
			Vector nomeColunas = new Vector(5);
			nomeColunas.addElement("CPF");
			nomeColunas.addElement("Contrato");
			nomeColunas.addElement("Validade");
			nomeColunas.addElement("Beneficiario");
			nomeColunas.addElement("Mensalidade");
			nomeColunas.addElement("Total");
			// Same columns and selection rules as the non-deficit table; only the flag passed to
			// getClassificacao differs. This call overwrites the classificacao field set by the
			// other builder.
			classificacao = Contrato.getClassificacao(false);
				
			// permite editar as celdas
			DefaultTableModel modeloClassificacao = new DefaultTableModel(classificacao, nomeColunas);
			jtblClassificacaoDeficitaria = new JTable(modeloClassificacao);
			
			//habilito só 1 simples seleçao
			jtblClassificacaoDeficitaria.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
			ListSelectionModel rowSM = jtblClassificacaoDeficitaria.getSelectionModel();
			rowSM.addListSelectionListener( new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					    //Ignore extra messages.
					    if (e.getValueIsAdjusting()) return;
					    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					    if (!lsm.isSelectionEmpty()) {
					        int selectedRow = lsm.getMinSelectionIndex();
					        cpf = (String)jtblClassificacaoDeficitaria.getValueAt(selectedRow,0);
					        numero = (String)jtblClassificacaoDeficitaria.getValueAt(selectedRow,1);

					        // construyo
					        Vector nomeConsultamensal = new Vector(3);
							nomeConsultamensal.addElement("Año");
							nomeConsultamensal.addElement("Mes");
							nomeConsultamensal.addElement("Total");
					        consultamensal = Contrato.getClassificacaoMensal(cpf,numero);
					        DefaultTableModel modeloConsultamensal = new DefaultTableModel(consultamensal, nomeConsultamensal);
					        jtblConsultaMes.setModel(modeloConsultamensal);
					        // Mirrors the non-deficit listener with the tables swapped. Here the
					        // non-deficit table is cleared, and its listener ignores the resulting
					        // empty selection.
					        jtblClassificacao.clearSelection();
					        jtblConsultaMesDetalhe.setModel(new DefaultTableModel());
					    }
				}
			});
		}
		return jtblClassificacaoDeficitaria;
	}

	/**
	 * This method initializes jscpConsultaMes	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscpConsultaMes() {
		if (jscpConsultaMes == null) {
			jscpConsultaMes = new JScrollPane();
			jscpConsultaMes.setBounds(new Rectangle(20, 367, 200, 160));
			jscpConsultaMes.setViewportView(getJtblConsultaMes());
		}
		return jscpConsultaMes;
	}

	/**
	 * This method initializes jtblConsultaMes	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJtblConsultaMes() {
		if (jtblConsultaMes == null) {
			// Starts with no rows; its model is set only when a contract row is selected.
			jtblConsultaMes = new JTable();
			jtblConsultaMes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);  
			ListSelectionModel rowSM = jtblConsultaMes.getSelectionModel();
			rowSM.addListSelectionListener( new ListSelectionListener(){
				public void valueChanged(ListSelectionEvent e) {
					    //Ignore extra messages.
					    if (e.getValueIsAdjusting()) return;
					    ListSelectionModel lsm = (ListSelectionModel)e.getSource();
					    if (!lsm.isSelectionEmpty()) {
					        int selectedRow = lsm.getMinSelectionIndex();
					        // Year and month come as Strings from the model set by a contract
					        // listener. They are passed unchanged, together with the stored cpf
					        // and numero, to the detail query.
					        String ano = (String)jtblConsultaMes.getValueAt(selectedRow,0);
					        String mes = (String)jtblConsultaMes.getValueAt(selectedRow,1);
	
					        // construo
					        Vector nomeExecucoes = new Vector(4);
					        nomeExecucoes.addElement("Data");
					        nomeExecucoes.addElement("Serviço");
					        nomeExecucoes.addElement("Tarifa");
					        nomeExecucoes.addElement("Centro Médico");
					        // Only the detail rows are replaced here; the contract selection and
					        // the month list stay as they are.
					        consultamensaldetalhe = Execucaoservico.getExecucoesservicoMensal(cpf,numero,ano,mes);
							DefaultTableModel modeloConsultamensaldetalhe = new DefaultTableModel(consultamensaldetalhe, nomeExecucoes);
							jtblConsultaMesDetalhe.setModel(modeloConsultamensaldetalhe);
					        
					    }
				}
			});
		}
		return jtblConsultaMes;
	}

	/**
	 * This method initializes jscpConsultaMesDetalhe	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	private JScrollPane getJscpConsultaMesDetalhe() {
		if (jscpConsultaMesDetalhe == null) {
			jscpConsultaMesDetalhe = new JScrollPane();
			jscpConsultaMesDetalhe.setBounds(new Rectangle(240, 367, 530, 160));
			jscpConsultaMesDetalhe.setViewportView(getJtblConsultaMesDetalhe());
		}
		return jscpConsultaMesDetalhe;
	}

	/**
	 * This method initializes jtblConsultaMesDetalhe	
	 * 	
	 * @return javax.swing.JTable	
	 */
	private JTable getJtblConsultaMesDetalhe() {
		if (jtblConsultaMesDetalhe == null) {
			// Starts empty and gets a new model on every month selection, while contract
			// selections reset it to an empty model. It has no listener, so selecting a detail row
			// affects nothing else.
			jtblConsultaMesDetalhe = new JTable();
		}
		return jtblConsultaMesDetalhe;
	}

}

/*
 * Shows a window that drills down from beneficiaries to their dependents and contracts, and from a
 * contract to its services and executions. Beneficiaries load once when their table is built.
 * Selecting one loads dependents and contracts by CPF and blanks the services and executions
 * tables. Selecting a contract then loads those two by CPF and contract number. Each query returns
 * a Vector of rows that goes straight into a new DefaultTableModel under a fixed list of column
 * names.
 */
package gui;

import java.awt.Color;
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

import logic.Beneficiario;
import logic.Contrato;
import logic.Dependente;
import logic.Execucaoservico;
import logic.Servicocontrato;

public class BeneficiariosConsulta extends JFrame
{

	private static final long serialVersionUID = 1L;

	private JPanel jContentPane = null;

	private JLabel jlblBeneficiario = null;

	private JButton jbtnFechar = null;

	/**
	 * Hold the rows of the last load; each new selection replaces them.
	 */
	private Vector beneficiarios;
	private Vector dependentes;
	private Vector contratos;
	private Vector servicosContrato;
	private Vector servicosExecutados;

	private JScrollPane jscpBeneficiario = null;

	private JTable jtblBeneficiario = null;

	private JLabel jlblDependente = null;

	private JScrollPane jscpDependentes = null;

	private JTable jtblDependentes = null;

	private JLabel jlblContratos = null;

	private JScrollPane jscpContratos = null;

	private JTable jtblContratos = null;

	private JLabel jlblDependentesMsg = null;

	private JLabel jlblContratosMsg = null;

	private JScrollPane jscpExecucoes = null;

	private JTable jtblExecucoes = null;

	private JLabel jlblExecucoes = null;

	private JScrollPane jscpServicos = null;

	private JTable jtblServicos = null;

	private JLabel jlblServicosAsocciados = null;

	private JLabel jlblServicosAssociadosMSG = null;

	public BeneficiariosConsulta()
	{
		super();
		initialize();
	}

	private void initialize()
	{
		// A fixed size is needed because the content pane has no layout manager.
		this.setSize(756, 805);
		this.setContentPane(getJContentPane());
		this.setTitle("Consulta de beneficiários");
	}


	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{

			jlblServicosAssociadosMSG = new JLabel();
			jlblServicosAssociadosMSG.setBounds(new Rectangle(497, 344, 95, 25));
			jlblServicosAssociadosMSG.setForeground(new Color(180, 51, 51));
			jlblServicosAssociadosMSG.setText("Sem serviços");
			jlblServicosAssociadosMSG.setVisible(false);

			jlblServicosAsocciados = new JLabel();
			jlblServicosAsocciados.setBounds(new Rectangle(350, 342, 143, 28));
			jlblServicosAsocciados.setText("Serviços associados:");

			jlblExecucoes = new JLabel();
			jlblExecucoes.setBounds(new Rectangle(21, 503, 171, 25));
			jlblExecucoes.setText("Execucões de Serviços");

			jlblContratosMsg = new JLabel();
			jlblContratosMsg.setBounds(new Rectangle(89, 342, 111, 27));
			jlblContratosMsg.setForeground(new Color(180, 51, 51));
			jlblContratosMsg.setText("Sem Contrato(s)");
			jlblContratosMsg.setVisible(false);

			jlblDependentesMsg = new JLabel();
			jlblDependentesMsg.setBounds(new Rectangle(107, 191, 118, 27));
			jlblDependentesMsg.setForeground(new Color(180, 51, 51));
			jlblDependentesMsg.setText("Sem Dependente(s)");
			jlblDependentesMsg.setVisible(false);

			jlblContratos = new JLabel();
			jlblContratos.setBounds(new Rectangle(20, 343, 69, 27));
			jlblContratos.setText("Contratos:");

			jlblDependente = new JLabel();
			jlblDependente.setBounds(new Rectangle(20, 191, 88, 28));
			jlblDependente.setText("Dependentes:");

			jlblBeneficiario = new JLabel();
			jlblBeneficiario.setBounds(new Rectangle(20, 27, 97, 19));
			jlblBeneficiario.setText("Beneficiários:");

			jContentPane = new JPanel();
			// With a null layout every component places itself by setBounds, in absolute pixels.
			jContentPane.setLayout(null);
			jContentPane.add(jlblBeneficiario, null);
			jContentPane.add(getJbtnFechar(), null);
			// This getter builds the beneficiary table, whose listener writes to the dependents,
			// contracts, services and executions tables through their fields. The later getters
			// here create those tables during construction, before the window can be shown or
			// clicked.
			jContentPane.add(getJscpBeneficiario(), null);
			jContentPane.add(jlblDependente, null);
			jContentPane.add(getJscpDependentes(), null);
			jContentPane.add(jlblContratos, null);
			jContentPane.add(getJscpContratos(), null);
			jContentPane.add(jlblDependentesMsg, null);
			jContentPane.add(jlblContratosMsg, null);
			jContentPane.add(getJscpExecucoes(), null);
			jContentPane.add(jlblExecucoes, null);
			jContentPane.add(getJscpServicos(), null);
			jContentPane.add(jlblServicosAsocciados, null);
			jContentPane.add(jlblServicosAssociadosMSG, null);
		}
		return jContentPane;
	}

	private JButton getJbtnFechar()
	{
		if (jbtnFechar == null)
		{
			jbtnFechar = new JButton();
			jbtnFechar.setBounds(new Rectangle(629, 729, 89, 27));
			jbtnFechar.setText("Fechar");
			jbtnFechar.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					dispose();
				}
			});
		}
		return jbtnFechar;
	}

	private JScrollPane getJscpBeneficiario()
	{
		if (jscpBeneficiario == null)
		{
			jscpBeneficiario = new JScrollPane();
			jscpBeneficiario.setBounds(new Rectangle(20, 50, 700, 130));
			jscpBeneficiario.setViewportView(getJtblBeneficiario());
		}
		return jscpBeneficiario;
	}

	private JTable getJtblBeneficiario()
	{
		if (jtblBeneficiario == null)
		{
			System.out.println("* Mostrar dados dos beneficiários!");
			Vector nomeColunas = new Vector(5);

			nomeColunas.addElement("CPF");
			nomeColunas.addElement("Nome do beneficiário");
			nomeColunas.addElement("Número de RG");
			nomeColunas.addElement("Endereço");
			nomeColunas.addElement("Telefone");

			// Read once; rows added to the database later appear only in a newly opened window.
			beneficiarios = Beneficiario.getBeneficiarios();

			// The five names fix the column count, so each row's first value is the CPF.
			DefaultTableModel modeloBeneficiarios = new DefaultTableModel(beneficiarios, nomeColunas);

			jtblBeneficiario = new JTable(modeloBeneficiarios);

			// With single selection the minimum selected index is the one selected row.
			jtblBeneficiario.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			ListSelectionModel rowSM = jtblBeneficiario.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					// Skips the interim events sent while the selection is still moving, such as
					// during a mouse drag, so the queries run once per final choice.
					if (e.getValueIsAdjusting()) return;

					ListSelectionModel lsm = (ListSelectionModel) e.getSource();

					// An emptied selection leaves all the lower tables as they were.
					if (!lsm.isSelectionEmpty())
					{
						int selectedRow = lsm.getMinSelectionIndex();

						String cpf;
						// Column 0 holds the CPF; the cast throws ClassCastException if the row
						// holds another type there.
						cpf = (String) jtblBeneficiario.getValueAt(selectedRow, 0);


						Vector nomeDependente = new Vector(3);
						nomeDependente.addElement("Nome do dependente");
						nomeDependente.addElement("Data de nascimento");
						nomeDependente.addElement("Grau de parentesco");

						dependentes = Dependente.getDependentes(cpf);
						DefaultTableModel modeloDependentes = new DefaultTableModel(dependentes, nomeDependente);

						jtblDependentes.setModel(modeloDependentes);

						// The red "Sem Dependente(s)" label appears only when the query returned
						// no rows.
						jlblDependentesMsg.setVisible(dependentes.isEmpty());

						Vector nomeContratos = new Vector(4);
						nomeContratos.addElement("Número");
						nomeContratos.addElement("Validade");
						nomeContratos.addElement("Mensalidade");
						nomeContratos.addElement("Vigente?");

						contratos = Contrato.getContratos(cpf);
						DefaultTableModel modeloContratos = new DefaultTableModel(contratos, nomeContratos);

						// Replacing the model clears any contract selection, so a contract must be
						// clicked again before its services load.
						jtblContratos.setModel(modeloContratos);

						jlblContratosMsg.setVisible(contratos.isEmpty());

						// Clears the service and execution tables and the "no services" label,
						// because they belonged to a contract of the beneficiary selected before.
						jtblServicos.setModel(new DefaultTableModel());
						jtblExecucoes.setModel(new DefaultTableModel());
						jlblServicosAssociadosMSG.setVisible(false);

					}
				}
			});
		}
		return jtblBeneficiario;
	}

	private JScrollPane getJscpDependentes()
	{
		if (jscpDependentes == null)
		{
			jscpDependentes = new JScrollPane();
			jscpDependentes.setBounds(new Rectangle(20, 219, 700, 100));
			jscpDependentes.setViewportView(getJtblDependentes());
		}
		return jscpDependentes;
	}

	private JTable getJtblDependentes()
	{
		if (jtblDependentes == null)
		{
			jtblDependentes = new JTable();
			// A disabled table accepts neither selection nor editing, so it only displays the
			// rows.
			jtblDependentes.setEnabled(false);
		}
		return jtblDependentes;
	}

	/**
	 * Public way to reload dependents for a given CPF. Unlike the selection listener, it leaves
	 * the "Sem Dependente(s)" label as it was. It needs jtblDependentes to exist, which the
	 * constructor ensures.
	 */
	public void getDependentesCPF(String cpf)
	{
		System.out.println("* Mostrar dados dos beneficiários!");
		Vector nome = new Vector(3);
		nome.addElement("Nome do dependente");
		nome.addElement("Data de nascimento");
		nome.addElement("Grau de parentesco");

		dependentes = Dependente.getDependentes(cpf);

		DefaultTableModel modeloDependentes = new DefaultTableModel(dependentes, nome);
		jtblDependentes.setModel(modeloDependentes);
	}

	private JScrollPane getJscpContratos()
	{
		if (jscpContratos == null)
		{
			jscpContratos = new JScrollPane();
			jscpContratos.setBounds(new Rectangle(20, 370, 320, 120));
			jscpContratos.setViewportView(getJtblContratos());
		}
		return jscpContratos;
	}

	private JTable getJtblContratos()
	{
		if (jtblContratos == null)
		{
			jtblContratos = new JTable();

			// Single selection so that one contract number is read per event.
			jtblContratos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

			ListSelectionModel rowSM = jtblContratos.getSelectionModel();
			rowSM.addListSelectionListener(new ListSelectionListener()
			{
				public void valueChanged(ListSelectionEvent e)
				{
					if (e.getValueIsAdjusting()) return;

					ListSelectionModel lsm = (ListSelectionModel) e.getSource();

					if (!lsm.isSelectionEmpty())
					{
						int selectedRow = lsm.getMinSelectionIndex();

						String numero;
						String cpf;

						// The CPF comes from the beneficiary table's current selection, because
						// services and executions are looked up by CPF and contract number
						// together.
						cpf = (String) jtblBeneficiario.getValueAt(jtblBeneficiario.getSelectedRow(), 0);

						// Column 0 of the contracts model holds the contract number, from the
						// "Número" column.
						numero = (String) jtblContratos.getValueAt(selectedRow, 0);

						Vector nomeServicoscontrato = new Vector(3);
						nomeServicoscontrato.addElement("Nome");
						nomeServicoscontrato.addElement("Tipo");
						nomeServicoscontrato.addElement("Preço");

						servicosContrato = Servicocontrato.getServicoscontrato(cpf, numero);

						DefaultTableModel modeloServicoscontrato = new DefaultTableModel(servicosContrato,
								nomeServicoscontrato);
						jtblServicos.setModel(modeloServicoscontrato);

						// Only services have an empty-result label; an empty executions table
						// shows no message.
						jlblServicosAssociadosMSG.setVisible(servicosContrato.isEmpty());

						Vector nomeServicosexecutados = new Vector(5);
						nomeServicosexecutados.addElement("Data");
						nomeServicosexecutados.addElement("Serviço");
						nomeServicosexecutados.addElement("Dependente");
						nomeServicosexecutados.addElement("Centro");
						nomeServicosexecutados.addElement("Médico");

						// Executions use the same CPF and contract number as the services query
						// above.
						servicosExecutados = Execucaoservico.getExecucoesservico(cpf, numero);
						DefaultTableModel modeloServicosexecutados = new DefaultTableModel(servicosExecutados,
								nomeServicosexecutados);
						jtblExecucoes.setModel(modeloServicosexecutados);
					}
				}
			});
		}
		return jtblContratos;
	}

	private JScrollPane getJscpExecucoes()
	{
		if (jscpExecucoes == null)
		{
			jscpExecucoes = new JScrollPane();
			jscpExecucoes.setBounds(new Rectangle(20, 530, 699, 180));
			jscpExecucoes.setViewportView(getJtblExecucoes());
		}
		return jscpExecucoes;
	}

	private JTable getJtblExecucoes()
	{
		if (jtblExecucoes == null)
		{
			// Created with no columns; it gets a model only when a contract is selected.
			jtblExecucoes = new JTable();

		}
		return jtblExecucoes;
	}

	private JScrollPane getJscpServicos()
	{
		if (jscpServicos == null)
		{
			jscpServicos = new JScrollPane();
			jscpServicos.setBounds(new Rectangle(350, 370, 370, 120));
			jscpServicos.setViewportView(getJtblServicos());
		}
		return jscpServicos;
	}

	private JTable getJtblServicos()
	{
		if (jtblServicos == null)
		{
			// Empty until a contract is selected; the beneficiary listener resets it to an empty
			// model.
			jtblServicos = new JTable();

		}
		return jtblServicos;
	}
}

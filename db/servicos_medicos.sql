-- Tabelas do banco servicos_medicos (db/BDacesso.java) e os catálogos de serviços e centros
-- médicos, que nenhum arquivo XML carrega. Pode ser aplicado de novo sem perder dados.

CREATE TABLE IF NOT EXISTS beneficiario (
	cpf			numeric PRIMARY KEY,
	nome		varchar(100),
	rg			varchar(20),
	endereco	varchar(200),
	telefone	varchar(30)
);

CREATE TABLE IF NOT EXISTS dependente (
	codigo				numeric PRIMARY KEY,
	nome				varchar(100),
	cpf_beneficiario	numeric,
	data_nascimento		date,
	grau_parentesco		varchar(30)
);

CREATE TABLE IF NOT EXISTS contrato (
	numero				numeric,
	cpf_beneficiario	numeric,
	data_validade		date,
	valor_mensalidade	numeric(10,2),
	PRIMARY KEY (numero, cpf_beneficiario)
);

CREATE TABLE IF NOT EXISTS medico (
	cpf		numeric PRIMARY KEY,
	nome	varchar(100)
);

CREATE TABLE IF NOT EXISTS especialidade_medico (
	cpf_medico				numeric,
	codigo_especialidade	varchar(20),
	PRIMARY KEY (cpf_medico, codigo_especialidade)
);

CREATE TABLE IF NOT EXISTS servico (
	codigo		varchar(20) PRIMARY KEY,
	descricao	varchar(100),
	tipo		varchar(30),
	valor		numeric(10,2)
);

CREATE TABLE IF NOT EXISTS servico_contrato (
	numero_contrato		numeric,
	cpf_beneficiario	numeric,
	codigo_servico		varchar(20),
	PRIMARY KEY (numero_contrato, cpf_beneficiario, codigo_servico)
);

CREATE TABLE IF NOT EXISTS execucao_servico (
	numero_contrato		numeric,
	cpf_beneficiario	numeric,
	codigo_servico		varchar(20),
	numero_execucao		varchar(20),
	data				date,
	cgc_centro_medico	varchar(20),
	cpf_medico			numeric,
	codigo_dependente	varchar(20),
	PRIMARY KEY (numero_contrato, cpf_beneficiario, codigo_servico, numero_execucao)
);

CREATE TABLE IF NOT EXISTS centro_medico (
	cgc		varchar(20) PRIMARY KEY,
	nome	varchar(100)
);

INSERT INTO servico (codigo, descricao, tipo, valor) VALUES
	('S01', 'Consulta clínica', 'Consulta', 80.00),
	('S02', 'Exame de sangue', 'Exame', 45.00),
	('S03', 'Raio X', 'Exame', 120.00),
	('S04', 'Ultrassonografia', 'Exame', 200.00)
ON CONFLICT (codigo) DO NOTHING;

INSERT INTO centro_medico (cgc, nome) VALUES
	('11222333000144', 'Centro Médico São Lucas'),
	('55666777000188', 'Clínica Coração de Jesus')
ON CONFLICT (cgc) DO NOTHING;
